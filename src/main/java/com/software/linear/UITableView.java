package com.software.linear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical table of text rows. Rows are added with addBasicItem and shown by commit(); a click
 * on a row hands its position to the ClickListener.
 */
public class UITableView extends LinearLayout {

	public interface ClickListener {
		void onClick(int index);
	}

	private final List<String> items = new ArrayList<String>();
	private ClickListener listener;

	public UITableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void addBasicItem(String title) {
		items.add(title);
	}

	public void setClickListener(ClickListener listener) {
		this.listener = listener;
	}

	/** Shows one clickable row per added item, in the order they were added. */
	public void commit() {
		removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			final int index = i;
			TextView row = new TextView(getContext());
			row.setText(items.get(i));
			row.setTextSize(20);
			row.setPadding(16, 24, 16, 24);
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(index);
					}
				}
			});
			addView(row);
		}
	}
}
