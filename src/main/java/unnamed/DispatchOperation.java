package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.codeworkscreativehub.mlauncher.data.Message;
import com.github.codeworkscreativehub.mlauncher.data.MessageWrong;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * The mode picks the operation. Mode 0 scores an app against a query; mode 1 and all other modes
 * render content with flag and the target.
 */
public final class DispatchOperation implements BinaryOperation
{
	public final byte mode;
	public final boolean flag;
	public final Object target;
	
	public DispatchOperation(boolean flag, SearchHost target)
	{
		this.mode = 0;
		this.flag = flag;
		this.target = target;
	}
	
	public DispatchOperation(boolean flag, Block target, int child, byte mode)
	{
		this.mode = mode;
		this.flag = flag;
		this.target = target;
	}
	
	
	@Override
	public final Object apply(final Object object1, final Object object2) {
		byte mode = this.mode;
		Unit unit = Unit.INSTANCE;
		Object target = this.target;
		boolean flag = this.flag;

		switch (mode)
		{
			case 0: {
				AppItem appItem = (AppItem) object1;
				String query = (String) object2;

				float score;
				SearchHost host = (SearchHost) target;
				appItem.getClass();
				query.getClass();

				// With flag set, the match is against the package name. Otherwise it uses the
				// saved alias, or the label when the alias is blank.
				if (flag) {
					String packageName = appItem.packageName;
					packageName.getClass();
					score = FuzzyMatcher.score(FuzzyMatcher.prepareTarget(packageName), FuzzyMatcher.prepareQuery(query));
				} else {
					Context context = host.context;
					context.getClass();
					Moshi moshi = new Moshi.Builder().build();
					moshi.getClass();
					ParameterizedType type = Types.newParameterizedType(List.class, Message.class);
					SharedUtils.adapterFor(type, moshi, type);
					ParameterizedType type1 = Types.newParameterizedType(List.class, MessageWrong.class);
					SharedUtils.adapterFor(type1, moshi, type1);
					SharedPreferences sharedPreferences = context.getSharedPreferences("app.mlauncher.prefs", 0);
					sharedPreferences.getClass();
					SharedPreferences appRenameSharedPrefs = context.getSharedPreferences("app.mlauncher.prefs.onboarding", 0);
					appRenameSharedPrefs.getClass();
					// The alias is read from "app.mlauncher.prefs" under the app's key plus
					// "_ALIAS". A missing key yields "", which is blank.
					String aliasKey = appItem.getKey().concat("_ALIAS");
					List overlays = IconOverlay.items;
					String alias = String.valueOf(sharedPreferences.getString(aliasKey, ""));
					if (StringChecks.isBlank(alias)) {
						alias = null;
					}
					score = FuzzyMatcher.score(FuzzyMatcher.prepareTarget(alias == null ? appItem.label : alias), FuzzyMatcher.prepareQuery(query));
				}

				// The score is scaled by 100 and truncated toward zero, so 0.756 gives 75.
				return (int) (score * 100);
			}

			case 1: {
				Task task = (Task)target;
				UiComposer composer = (UiComposer)object1;
				int intValue2 = ((Integer)object2).intValue();
				AppSupport.content(flag, task, composer, ChangeFlags.update(49));
				return unit;
			}

			default: {
				Action action = (Action)target;
				UiComposer composer = (UiComposer)object1;
				int intValue = ((Integer)object2).intValue();
				SwitchContent.render(flag, action, composer, ChangeFlags.update(49));
				return unit;
			}
		}
	}
}
