/*
 * RecyclerView adapter that shows Message objects as colored bubbles, each with three action
 * buttons. Binding styles each bubble from AppInfo preferences and picks the border color by
 * priority. It then sets visibility and line limits from the selected index and the expanded and
 * collapsed position sets. Row and button clicks go to MessageClickListener with the bound
 * position and this adapter. onCreateViewHolder creates the prefs that binding reads.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.data.Message;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageAdapter extends RecyclerView.Adapter {
	/**
	 * The item count is the size of this list, and bound positions index into it.
	 */
	public final ArrayList messages;
	/**
	 * Text at these positions stays hidden unless the row is selected, and this check wins over
	 * expandedPositions and the expand-all preference.
	 */
	public final LinkedHashSet collapsedPositions;
	/**
	 * Positions listed here show unlimited lines, as the expand-all preference does.
	 */
	public final LinkedHashSet expandedPositions;
	public final Function0<Unit> listener;
	public Runnable pendingAction;
	public long timestamp;
	/**
	 * Null means no selection. When it is set, every other row hides its content and only this row
	 * can show actions.
	 */
	public Integer selectedIndex;
	public final Handler handler;
	/**
	 * Replaced on each onCreateViewHolder, and null until the first holder is created.
	 */
	public AppInfo prefs;
	public ShareUtils shareUtils;
	public final Context context;

	public MessageAdapter(
		Context context,
		LifecycleOwner lifecycleOwner,
		ArrayList messages,
		Function0<Unit> listener) {
		this.context = context;
		this.messages = messages;
		this.listener = listener;
		this.expandedPositions = new LinkedHashSet();
		this.collapsedPositions = new LinkedHashSet();
		this.handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public final int getItemCount() {
		return this.messages.size();
	}

	@Override
	public final void onBindViewHolder(
		RecyclerView.ViewHolder viewHolder, int position) {
		MessageViewHolder holder = (MessageViewHolder) viewHolder;
		TextView categoryText = holder.categoryText;
		TextView timeText = holder.timeText;
		TextView messageText = holder.messageText;
		View bubbleLayout = holder.bubbleLayout;
		Message message = (Message) this.messages.get(position);

		int borderColor;
		// Only "High" and "Medium" get their own colors, and any other priority text uses the low
		// color.
		switch (message.priority) {
			case "High":
				borderColor = this.context.getColor(R.color.high);
				break;
			case "Medium":
				borderColor = this.context.getColor(R.color.medium);
				break;
			default:
				borderColor = this.context.getColor(R.color.low);
				break;
		}

		// A new drawable is built on every bind, with 8dp corners and a 2dp stroke; at a density
		// of 2 these become 16px and 4px.
		GradientDrawable background = new GradientDrawable();
		DisplayMetrics displayMetrics = bubbleLayout.getResources().getDisplayMetrics();
		background.setCornerRadius(
			TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, displayMetrics));
		background.setColor(this.prefs.getBubbleBackgroundColor());
		background.setStroke(
			(int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2.0F, bubbleLayout.getResources().getDisplayMetrics()),
			borderColor);
		bubbleLayout.setBackground(background);

		messageText.setTextColor(this.prefs.getBubbleTextColor());
		AppInfo timePrefs = this.prefs;
		// A stored color preference wins, and otherwise the resource looked up by name supplies
		// the default.
		int defaultTimeColor = timePrefs.context.getColor(timePrefs.getColorResId("bg_bubble_time_date"));
		timeText.setTextColor(timePrefs.preferences.getInt("BUBBLE_TIMEDATE_COLOR", defaultTimeColor));
		AppInfo categoryPrefs = this.prefs;
		int defaultCategoryColor = categoryPrefs.context.getColor(categoryPrefs.getColorResId("bg_bubble_category"));
		categoryText.setTextColor(categoryPrefs.preferences.getInt("BUBBLE_CATEGORY_COLOR", defaultCategoryColor));

		messageText.setText(message.text);
		timeText.setText(message.time);
		categoryText.setText(this.context.getString(R.string.message_category, message.category));

		PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
		ImageButton orangeButton = holder.orangeButton;
		orangeButton.setBackgroundTintList(ColorStateList.valueOf(this.prefs.getBubbleBackgroundColor()));
		orangeButton.setColorFilter(orangeButton.getContext().getColor(android.R.color.holo_orange_light), mode);
		// Each listener captures the bound position. The kind tells the orange (0), green (1) and
		// red (2) buttons and the row click (3) apart.
		orangeButton.setOnClickListener(new MessageClickListener(0, position, this));

		ImageButton greenButton = holder.greenButton;
		greenButton.setBackgroundTintList(ColorStateList.valueOf(this.prefs.getBubbleBackgroundColor()));
		greenButton.setColorFilter(greenButton.getContext().getColor(android.R.color.holo_green_light), mode);
		greenButton.setOnClickListener(new MessageClickListener(1, position, this));

		ImageButton redButton = holder.redButton;
		redButton.setBackgroundTintList(ColorStateList.valueOf(this.prefs.getBubbleBackgroundColor()));
		redButton.setColorFilter(redButton.getContext().getColor(android.R.color.holo_red_light), mode);
		redButton.setOnClickListener(new MessageClickListener(2, position, this));

		Integer selected = this.selectedIndex;
		boolean isSelected = selected != null && position == selected.intValue();
		boolean isExpanded = this.expandedPositions.contains(position);
		boolean expandAll = this.prefs.isExpandMessages();
		boolean isCollapsed = this.collapsedPositions.contains(position);
		// While any row is selected, every other row is set to GONE, and with no selection every
		// row is visible.
		holder.contentLayout.setVisibility(this.selectedIndex != null && !isSelected ? View.GONE : View.VISIBLE);

		// a collapsed message shows no text unless it is the selected one
		int maxLines;
		if (isCollapsed && !isSelected) {
			maxLines = 0;
		} else if (expandAll || isSelected || isExpanded) {
			maxLines = Integer.MAX_VALUE;
		} else {
			maxLines = 0;
		}
		messageText.setMaxLines(maxLines);

		// Actions appear only on the selected row, and only when the preference allows them.
		holder.actionsLayout.setVisibility(!this.prefs.isShowActions() || !isSelected ? View.GONE : View.VISIBLE);
		holder.itemView.setOnClickListener(new MessageClickListener(3, position, this));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(
		ViewGroup parent, int viewType) {
		// prefs is replaced on every holder creation; shareUtils is made once, so the dialog it holds
		// is not lost when a new row is created.
		this.prefs = new AppInfo(parent.getContext());
		if (this.shareUtils == null) this.shareUtils = new ShareUtils();
		View view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.item_message, parent, false);
		return new MessageViewHolder(view);
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		// This relies on onCreateViewHolder having made shareUtils before any row can be recycled,
		// and it closes an open dialog whichever row opened it.
		Dialog dialog = this.shareUtils.dialog;
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
