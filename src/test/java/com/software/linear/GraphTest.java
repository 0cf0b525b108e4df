/*
 * Tests the body-fat and weight graph screens: records are written straight into their databases,
 * and each drawn graph must leave exactly one LineGraphView in the graph1 layout. The body-fat
 * selection screen must store its ticked boxes as "1" in preferences and restore them when
 * reopened. With no records, both graphs must show a toast and finish.
 */
package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.jjoe64.graphview.LineGraphView;

import org.junit.Test;

public class GraphTest extends AppCase {

	static void saveBodyFat(String... values) {
		BodyFatDB db = new BodyFatDB(app(), app().m_logical_idx).open();
		for (int i = 0; i < values.length; i++) {
			// The day is made by appending i + 1 to a fixed month prefix, so it stays a two-digit
			// day only for up to nine values. Every other field is fixed, so only the percentage
			// differs between rows.
			db.createEntry(values[i] + "%", "2026-12-0" + (i + 1), "180", "36.00", "144.00", "Scale/Other Formula", "None");
		}
		db.close();
	}

	static void assertGraph(Activity graph) {
		LinearLayout layout = (LinearLayout) graph.findViewById(R.id.graph1);
		assertEquals(1, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof LineGraphView);
	}

	@Test
	public void graphBodyFatDrawsTheTickedSeries() {
		saveBodyFat("20.00", "19.50", "19.00");
		Activity sel = menu("Graph Body Fat");
		click(sel, R.id.checkBoxBF);
		click(sel, R.id.checkBoxWeight);
		assertEquals("1", pref("keyCbxBf"));
		assertEquals("1", pref("keyCbxWeight"));
		// The fat box is never clicked, so its key may be absent; reading it with a default of "0"
		// lets both absent and unticked pass.
		assertEquals("0", prefs().getString("keyCbxFat", "0"));
		click(sel, R.id.bGraph);
		assertGraph(follow(sel));
		assertEquals("1", pref("keyFirstTimeGraph"));

		// Reopening the selection screen must show the weight box ticked again from the stored
		// preference.
		sel = menu("Graph Body Fat");
		assertTrue(((CheckBox) sel.findViewById(R.id.checkBoxWeight)).isChecked());
	}

	@Test
	public void graphWeightDrawsTheSavedWeights() {
		WeightDB db = new WeightDB(app(), app().m_logical_idx).open();
		db.createEntry("2026-12-01", "181", "");
		db.createEntry("2026-12-08", "179", "");
		db.close();
		assertGraph(menu("Graph Weight"));
	}

	@Test
	public void withoutRecordsTheGraphsSaySoAndClose() {
		for (Activity graph : new Activity[] { start(GraphBF.class), menu("Graph Weight") }) {
			assertEquals("No records exist to Graph", toast());
			assertTrue(graph.isFinishing());
		}
	}
}
