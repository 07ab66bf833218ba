// Stand-in for the feedback SDK's developer reply, which no registry serves.
package com.c.b.a;

import java.util.Date;

public class f extends g {

	public f(String text, Date date) {
		super(text, date);
	}
}
