/*
 * Turns a JSON string of incidents into a flat list of Incident objects. The string overload
 * parses the top-level object and takes its "incidents" array. The array overload appends one
 * Incident per entry and recurses into entries whose kind is "compound", so nested compounds are
 * flattened in document order. A parse failure in the string overload is reported to the monitor
 * and yields null instead of a list.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xg.gef.Incident;
import com.cyvonia.xg.gef.XGEF;
import com.cyvonia.xlib.json.JSONArray;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.json.JsonUtil;
import com.cyvonia.xlib.problem.CustomWarning;
import com.cyvonia.xlib.problem.ReportedProblem;

import java.util.ArrayList;
import java.util.List;

public class JSONHelper extends JsonUtil {
	public static List<Incident> decodeIncidentData(String incidentData) {
		try {
			List<Incident> incs = new ArrayList<Incident>();
			JSONObject incsObj = new JSONObject(incidentData);
			JSONArray incsArray = incsObj.getJSONArray("incidents");
			if (incsArray != null) {
				decodeIncidentData(incs, incsArray);
			} else {
				if (XGEF.DEBUG) {
					GEFMessageMonitor.getMonitor().message("接收到的事件数据中，缺失事件列表", null);
				}
			}
			return incs;
		} catch (Exception e) {
			GEFMessageMonitor.getMonitor().report(e, "decodeIncidentData", null);
			return null;
		}
	}

	/**
	 * For example, entries [A, compound[B, C], D] append A, B, C, D to incs in that order. Each
	 * non-compound entry's optional "arguments" object is converted with decodeObjectMap and
	 * stored on the Incident.
	 */
	public static void decodeIncidentData(List<Incident> incs, JSONArray incsArray) throws JSONException {
		Incident inc;
		int length = incsArray.length();
		for (int i = 0; i < length; i++) {
			JSONObject incObj = incsArray.getJSONObject(i);
			String kind = incObj.getString("kind");
			if ("compound".equals(kind)) {
				JSONArray compoundArray = incObj.getJSONArray("compound");
				if (compoundArray != null) {
					decodeIncidentData(incs, compoundArray);
				} else {
					if (XGEF.DEBUG) {
						CustomWarning warn = new CustomWarning(0, 0, "接收到的合并事件中，缺失事件列表", null, null);
						// In debug mode, a compound with no list is raised as a ReportedProblem
						// when warn returns true. Otherwise the entry is skipped.
						if (GEFMessageMonitor.getMonitor().warn(warn)) {
							throw new ReportedProblem(warn);
						}
					}
				}
			} else {
				String target = incObj.getString("target");
				// "data" is optional and is passed as null when absent.
				String data = incObj.optString("data", null);
				inc = Incident.getIncident(kind, target, data);
				incs.add(inc);

				JSONObject arguments = incObj.optJSONObject("arguments");
				if (arguments != null) {
					inc.arguments = decodeObjectMap(arguments);
				}
			}
		}
	}
}
