// Stand-in for the feedback SDK's reply, which no registry serves: a reply sent by the user.
package com.c.b.a;

import java.util.Date;

public class g {

	private final String text;
	private final Date date;

	public g(String text, Date date) {
		this.text = text;
		this.date = date;
	}

	public String b() {
		return text;
	}

	public Date c() {
		return date;
	}
}
