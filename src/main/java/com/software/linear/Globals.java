/*
 * Holds state shared by all screens. Activities cast getApplicationContext() to this class, which
 * works only when it is declared as the application class, and they read or write its public
 * fields directly. The index fields choose the current user and the selected weight, body-fat and
 * tape-measurement records. The other fields carry profile values, skinfold sites and computed
 * results between screens. It also offers input checks that report problems as toasts, and unit
 * conversions.
 */
package com.software.linear;

import android.app.Application;
import android.widget.Toast;

public class Globals extends Application { 

	public int m_idx_user;
	public int m_idx_wt;
	public int m_idx_bf;
	public int m_idx_tm;
	public int m_logical_idx;
	
	public String m_sex;
	public String m_age;
	public String m_height;
	public String m_weight;
	public String m_units;
	
	public String m_tricep;
	public String m_sub;
	public String m_sup;
	public String m_abdomen;
	public String m_thigh;
	public String m_chest;
	public String m_mid;
	public String m_neck;
	public String m_waist;
	public String m_bicep;
	public String m_abdominal;
	public String m_hips;
	public String m_lowerback;
	public String m_calf;
	
	public String m_measurement_site;
	public String m_type_of_method;
	public double m_bf;
	public double m_bmi;
	public double m_bmr;
	public double m_bmr_af;
	public double m_af;
	
	public boolean m_unlimited;
	public boolean m_add_new_profile;
	public boolean m_bf_email;
	public boolean m_tm_email;
	
	public String m_procedures;
	public String m_bmi_bmr_desc;
	public String m_upgrade_basic;
	
	// used for 1RM calculator
	public double m_one_rep_max;
	public double m_reps;
	public double m_ex_weight;
	
	// constructor
	public Globals() {

		// Only the two user indexes and the four flags get explicit values here; the record
		// indexes keep Java's default of 0 and the other string fields stay null until a screen
		// sets them.
		m_idx_user = 0;
		m_logical_idx = 0;
		
		m_unlimited = false;
		m_add_new_profile = false;
		m_bf_email = false;
		m_tm_email = false;
		
		m_procedures = "- All measurements should be made on the right side of the body with the subject standing upright\n" +
				"- Caliper should be directly on the skin surface, 1 cm away from the thumb and finger, perpendicular to the skinfold, and halfway between the crest and the base of the fold\n" +
				"- Pinch should be maintained while reading the caliper\n" +
				"- Wait 1 to 2 sec before reading caliper\n" +
				"- Take duplicate measurements at each site and retest if duplicate measurmenents are not within 1 to 2 mm\n" +
				"- Rotate through measurement sites or allow time for skin to regain normal texture and thickness\n\n" +
				"REF: American College of Sports Medicine";
		
		m_bmi_bmr_desc = "BMI only takes a person's height and weight into consideration, but not body fat percentage.  " + 
						"Two people with the same height and weight will have the same BMI, even though one of them may have a much higher body fat percentage than the other.\n\n" + 
						"Your Basal Metobolic Rate (BMR) is the number of calories your body burns per day if it is at rest.  " +
						"The BMR w/Activity Factor is the number of calories your body burns per day based on your activity level.";
		
		m_upgrade_basic = "To save multiple records, please upgrade to Body Tracker Basic";
	}
	
	// Master accessor used in all classes to get the current value of weight.
	public String getWeight() {
		
		return m_weight;
		
	}
	
	public void setWeight(String weight) {
		m_weight = weight;
	}

	/**
	 * Accepts a value only when it is non-empty and parses to a number greater than zero. For
	 * example, 0 or -3 shows a toast and returns false, while 72.5 returns true; surrounding
	 * whitespace is trimmed before parsing.
	 */
	public boolean valid_param(String str_input) {
		boolean valid = false;
		String msg = null;
		Toast t = null;
		
	    if (str_input.isEmpty()) {
			msg = "Invalid entry - value cannot be empty";
			t = Toast.makeText(this, msg, Toast.LENGTH_LONG);
			t.show();		
		} else if (Double.valueOf( str_input.trim()) <= 0) {
			msg = "Invalid entry - value must be larger than zero";
			t = Toast.makeText(this, msg, Toast.LENGTH_LONG);
			t.show();		
		} else {
			valid = true;
		}
	    
	    return valid;
	}
	
	/**
	 * Checks only for emptiness, so any non-empty text, including spaces alone, is accepted.
	 */
	public boolean valid_string(String str_input) {
		boolean valid = true;
		String msg = null;
		Toast t = null;
		
	    if (str_input.isEmpty()) {
			msg = "Invalid entry - value cannot be empty";
			t = Toast.makeText(this, msg, Toast.LENGTH_LONG);
			t.show();
			valid = false;			
		}
	    
	    return valid;
	}

	/**
	 * Works like valid_param but lets 0 pass; only empty text and negative numbers show a toast
	 * and return false.
	 */
	public boolean valid_param_TM(String str_input) {
		boolean valid = false;
		String msg = null;
		Toast t = null;

		if (str_input.isEmpty()) {
			msg = "Invalid entry - value cannot be empty";
			t = Toast.makeText(this, msg, Toast.LENGTH_LONG);
			t.show();		
		} else if (Double.valueOf( str_input.trim()) < 0) {
			msg = "Invalid entry - value cannot be negative";
			t = Toast.makeText(this, msg, Toast.LENGTH_LONG);
			t.show();		
		} else {
			valid = true;
		}
		
		return valid;
	}

	double PoundsToKilograms(double weight) {
		// One kilogram is 2.20462 pounds, so 154 lb / 2.20462 ≈ 69.85 kg; KilogramsToPounds below
		// is the inverse.
		return (weight / 2.20462);// pounds 2 kilograms conversion
	}

	double KilogramsToPounds(double weight) {
		return (weight * 2.20462);// kilogram 2 pound conversion
	}

	double CentimetersToInches(double centimeters) { 
		// One inch is exactly 2.54 cm, so 25.4 cm gives 10 in; InchesToCentimeters below
		// multiplies back.
		return (centimeters / 2.54);
	}

	double InchesToCentimeters(double inches) { 
		return (inches * 2.54);
	}
	
}
