// Stand-in for the feedback SDK's conversation, which no registry serves: with no feedback server,
// a sync keeps the replies on the device and hands the listener what it has.
package com.c.b.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class a_2 {

	private final SharedPreferences store;
	private final List<g> replies = new ArrayList<g>();

	public a_2(Context context) {
		store = com.c.b.e.store(context);
		try {
			JSONArray saved = new JSONArray(store.getString("replies", "[]"));
			for (int i = 0; i < saved.length(); i++) {
				JSONObject reply = saved.getJSONObject(i);
				Date date = new Date(reply.getLong("date"));
				replies.add(reply.optBoolean("dev") ? new f(reply.getString("text"), date)
						: new g(reply.getString("text"), date));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** The replies, oldest first. */
	public List<g> a() {
		return replies;
	}

	/** Adds the user's reply. */
	public void a(String text) {
		replies.add(new g(text, new Date()));
	}

	/** Keeps the replies on the device and hands the listener the received and the sent ones. */
	public void a(e listener) {
		JSONArray saved = new JSONArray();
		List<g> received = new ArrayList<g>();
		List<g> sent = new ArrayList<g>();
		try {
			for (g reply : replies) {
				saved.put(new JSONObject().put("text", reply.b()).put("date", reply.c().getTime())
						.put("dev", reply instanceof f));
				(reply instanceof f ? received : sent).add(reply);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		store.edit().putString("replies", saved.toString()).apply();
		listener.a(received);
		listener.b(sent);
	}
}
