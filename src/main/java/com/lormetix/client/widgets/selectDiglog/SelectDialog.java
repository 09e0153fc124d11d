/*
 * Shows a list of strings as a full-width dialog anchored to the bottom of the screen. The
 * constructor stores the activity, the item listener and the list. onCreate inflates the layout,
 * pins the window to the bottom and then calls setupViews, which binds the adapter, the cancel
 * button and the title. Tapping a row forwards the click to SelectDialogListener and then
 * dismisses. The cancel button notifies the optional SelectDialogCancelListener before dismissing.
 * The inner adapter picks each row's background by position, so the rows read as one grouped
 * block.
 */
package com.lormetix.client.widgets.selectDiglog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.client.R;

import java.util.List;

/**
 * Handles row taps through onItemClick, which is registered on the list in setupViews.
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener{
	private Activity activity;
	private SelectDialogListener itemListener;
	private SelectDialogCancelListener cancelListener;
	private List<String> items;
	private Button cancelButton;
	private TextView titleView;
	private String title;
	private int topTextColor;
	private int otherTextColor;
	/**
	 * While this is false, the adapter reloads both colors from resources on every getView call.
	 */
	private boolean colorsResolved = false;

	/**
	 * theme is the dialog style resource handed to Dialog. The items list is stored without
	 * copying and is read directly by the adapter for its count and row text.
	 */
	public SelectDialog(Activity context, int theme, SelectDialogListener listener,
			List<String> items) {
		super(context, theme);

		this.activity = context;
		this.itemListener = listener;
		this.items = items;
		// Tapping outside closes the dialog without calling cancelListener, which runs only from
		// the cancel button.
		this.setCanceledOnTouchOutside(true);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A view inflated with a null parent loses its root layout params, so explicit
		// MATCH_PARENT/WRAP_CONTENT params are passed to setContentView instead.
		View layout = getLayoutInflater().inflate(
				R.layout.view_dialog_select, null);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(layout, layoutParams);
		Window window = getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);

		// Zero offsets, bottom gravity and match-parent width make the window span the screen
		// along its bottom edge; onWindowAttributesChanged applies the edited attributes.
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		wl.gravity = Gravity.BOTTOM;
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.onWindowAttributesChanged(wl);
		// Must come after setContentView, because setupViews finds its views by id in that
		// content.
		setupViews();
	}

	/**
	 * Binds the item list, the cancel button and the title.
	 */
	private void setupViews() {
		DialogAdapter adapter = new DialogAdapter(items);
		ListView dialog_list = (ListView) findViewById(R.id.dialog_list);
		dialog_list.setOnItemClickListener(this);
		dialog_list.setAdapter(adapter);
		/* 设置标题 取消按钮 */
		cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
		titleView = (TextView) findViewById(R.id.mTv_Title);
		// The listener sees the button view first, and the dialog is dismissed whether or not a
		// listener is set.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (cancelListener != null) {
					cancelListener.onCancel(v);
				}

				dismiss();
			}
		});
		// The title is shown only when it is non-empty; otherwise the title view is set to GONE.
		if (!TextUtils.isEmpty(title) && titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		} else {
			titleView.setVisibility(View.GONE);
		}


	}


	public void onClick(View v) {
		dismiss();
	}

	/**
	 * itemListener must be non-null. It runs before dismiss, so the callback executes while the
	 * dialog is still showing.
	 */
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		itemListener.onItemClick(parent, v, pos, id);
		dismiss();
	}

	/**
	 * Keeps one holder field that each getView call reassigns to the row currently being bound.
	 */
	private class DialogAdapter extends BaseAdapter {
		private List<String> items;
		private LayoutInflater inflater;
		private Viewholder holder;

		public DialogAdapter(List<String> items) {
			this.items = items;
			inflater = activity.getLayoutInflater();
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int pos) {
			return items.get(pos);
		}

		public long getItemId(int pos) {
			return pos;
		}

		/**
		 * A recycled row reuses the holder stored in its tag, so findViewById runs only when a row
		 * is first inflated.
		 */
		public View getView(int pos, View view, ViewGroup parent) {

			if (view == null) {
				holder = new Viewholder();
				view = inflater.inflate(R.layout.view_dialog_item,null);
				holder.textView = (TextView) view.findViewById(R.id.dialog_item_bt);
				// 将当前控件保存在 Tag中，方便下次添加
				view.setTag(holder);
			} else {
				holder = (Viewholder) view.getTag();
			}

			// 设置当前显示数据
			holder.textView.setText(items.get(pos));
			if(!colorsResolved){

				// Both colors come from the same resource, so rows differ only in background.
				topTextColor = activity.getResources().getColor(R.color.text_record_blue);
				otherTextColor = activity.getResources().getColor(R.color.text_record_blue);

			}

			// One item uses the 'only' background. With two items the rows get top and bottom.
			// With four items they get top, center, center, bottom.
			if(1 == items.size()){
				holder.textView.setTextColor(topTextColor);
				holder.textView.setBackgroundResource(R.drawable.dialog_item_bg_only);
			}else{
				if(pos == 0){
					holder.textView.setTextColor(topTextColor);
					holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_top);

				}else if(pos == items.size()-1){
					holder.textView.setTextColor(otherTextColor);
					holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);

				}else{
					holder.textView.setTextColor(otherTextColor);
					holder.textView.setBackgroundResource(R.drawable.select_dialog_item_bg_center);

				}

			}


			return view;
		}
	}

	public static class Viewholder {
		public TextView textView;
	}

	/**
	 * Receives the AdapterView arguments unchanged from onItemClick.
	 */
	public interface SelectDialogListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id);
	}

	public interface SelectDialogCancelListener {
		public void onCancel(View v);
	}
}
