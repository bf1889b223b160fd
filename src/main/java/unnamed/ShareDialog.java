package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Lists the apps a text can be shared with; a tap hands the chosen one to onChoice. */
public final class ShareDialog extends Dialog {
    public ShareDialog(Context context, List<ShareChoice> choices, Function1<ShareChoice, Unit> onChoice) {
        super(context);
        List<CharSequence> labels = new ArrayList<>();
        for (ShareChoice choice : choices) labels.add(choice.label);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> onChoice.invoke(choices.get(position)));
        setContentView(list);
    }
}
