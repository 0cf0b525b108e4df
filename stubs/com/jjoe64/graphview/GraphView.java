/*
 * Stand-in for the GraphView 3.x library (com.jjoe64.graphview) at the API this app calls; Maven
 * Central serves only 4.x, whose API differs. It draws for real: the title, each series scaled to
 * the view and to the range of all values, the vertical range, the horizontal labels and a legend.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends View and paints the title, grid, labels, series and legend in one onDraw, unlike the
 * library's GraphView, which is a LinearLayout holding separate label and graph views.
 */
public abstract class GraphView extends View {

	public static class GraphViewData {
		public final double valueX;
		public final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	public static class GraphViewStyle {
		private float textSize = 30f;

		public void setTextSize(float textSize) {
			this.textSize = textSize;
		}
	}

	private final String title;
	private final GraphViewStyle style = new GraphViewStyle();
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private String[] horizontalLabels = new String[0];
	private boolean showLegend;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public GraphViewStyle getGraphViewStyle() {
		return style;
	}

	public void addSeries(GraphViewSeries s) {
		series.add(s);
		invalidate();
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
		invalidate();
	}

	public void setHorizontalLabels(String[] labels) {
		horizontalLabels = labels;
		invalidate();
	}

	/** The whole range always fits the view, so there is nothing to scroll. */
	public void setScrollable(boolean scrollable) {
	}

	/** Draws one series through its points, already scaled to view coordinates. */
	protected abstract void drawSeries(Canvas canvas, float[] xs, float[] ys,
			GraphViewSeries.GraphViewSeriesStyle seriesStyle);

	@Override
	protected void onDraw(Canvas canvas) {
		float text = style.textSize;
		paint.setTextSize(text);
		paint.setStrokeWidth(1f);
		paint.setStyle(Paint.Style.FILL);

		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (GraphViewSeries s : series) {
			for (GraphViewData d : s.values) {
				minX = Math.min(minX, d.valueX);
				maxX = Math.max(maxX, d.valueX);
				minY = Math.min(minY, d.valueY);
				maxY = Math.max(maxY, d.valueY);
			}
		}
		if (minY > maxY) {
			minX = minY = 0;
			maxX = maxY = 1;
		}
		if (maxY == minY) {
			minY -= 1;
			maxY += 1;
		}

		float left = paint.measureText(String.format("%.1f", maxY)) + text;
		float top = text * 2.5f;
		float right = getWidth() - text * 2;
		float bottom = getHeight() - text * 2;
		float graphWidth = right - left;
		float graphHeight = bottom - top;

		// title
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(title, getWidth() / 2f, text * 1.5f, paint);

		// vertical range, with grid lines
		int steps = 4;
		for (int i = 0; i <= steps; i++) {
			float y = top + graphHeight * i / steps;
			paint.setColor(Color.DKGRAY);
			canvas.drawLine(left, y, right, y, paint);
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(String.format("%.1f", maxY - (maxY - minY) * i / steps), left - text / 3,
					y + text / 3, paint);
		}

		// horizontal labels under their x positions
		paint.setTextAlign(Paint.Align.CENTER);
		int n = horizontalLabels.length;
		for (int i = 0; i < n; i++) {
			float x = n == 1 ? left + graphWidth / 2 : left + graphWidth * i / (n - 1);
			canvas.drawText(horizontalLabels[i], x, bottom + text * 1.5f, paint);
		}

		for (GraphViewSeries s : series) {
			float[] xs = new float[s.values.length];
			float[] ys = new float[s.values.length];
			for (int i = 0; i < xs.length; i++) {
				xs[i] = maxX == minX ? left + graphWidth / 2
						: left + (float) ((s.values[i].valueX - minX) / (maxX - minX)) * graphWidth;
				ys[i] = bottom - (float) ((s.values[i].valueY - minY) / (maxY - minY)) * graphHeight;
			}
			drawSeries(canvas, xs, ys, s.style);
		}

		if (showLegend && !series.isEmpty()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(1f);
			paint.setTextAlign(Paint.Align.LEFT);
			float legendWidth = text * 6;
			float lx = right - legendWidth;
			paint.setColor(Color.argb(180, 60, 60, 60));
			canvas.drawRect(lx, top, right, top + text * 1.3f * series.size() + text / 2, paint);
			for (int i = 0; i < series.size(); i++) {
				float y = top + text * 1.3f * (i + 1);
				paint.setColor(series.get(i).style.color);
				canvas.drawRect(lx + text / 3, y - text * 2 / 3, lx + text, y, paint);
				paint.setColor(Color.WHITE);
				canvas.drawText(series.get(i).description, lx + text * 4 / 3, y, paint);
			}
		}
	}
}
