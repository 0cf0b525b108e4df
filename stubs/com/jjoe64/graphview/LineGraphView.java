/*
 * Stand-in for GraphView 3.x's line graph (com.jjoe64.graphview); see GraphView.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LineGraphView extends GraphView {
	private boolean drawDataPoints;
	private float dataPointsRadius = 10f;

	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	public void setDrawDataPoints(boolean drawDataPoints) {
		this.drawDataPoints = drawDataPoints;
	}

	public void setDataPointsRadius(float dataPointsRadius) {
		this.dataPointsRadius = dataPointsRadius;
	}

	@Override
	protected void drawSeries(Canvas canvas, float[] xs, float[] ys,
			GraphViewSeries.GraphViewSeriesStyle seriesStyle) {
		paint.setColor(seriesStyle.color);
		paint.setStrokeWidth(seriesStyle.thickness);
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 1; i < xs.length; i++) {
			canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
		}
		if (drawDataPoints) {
			paint.setStyle(Paint.Style.FILL);
			for (int i = 0; i < xs.length; i++) {
				canvas.drawCircle(xs[i], ys[i], dataPointsRadius, paint);
			}
		}
	}
}
