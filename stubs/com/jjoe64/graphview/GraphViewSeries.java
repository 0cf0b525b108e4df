/*
 * Stand-in for GraphView 3.x's series (com.jjoe64.graphview); see GraphView.
 */
package com.jjoe64.graphview;

public class GraphViewSeries {

	public static class GraphViewSeriesStyle {
		public final int color;
		public final int thickness;

		public GraphViewSeriesStyle(int color, int thickness) {
			this.color = color;
			this.thickness = thickness;
		}
	}

	final String description;
	final GraphViewSeriesStyle style;
	final GraphView.GraphViewData[] values;

	public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphView.GraphViewData[] values) {
		this.description = description;
		this.style = style;
		this.values = values;
	}
}
