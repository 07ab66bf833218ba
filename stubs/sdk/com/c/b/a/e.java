// Stand-in for the feedback SDK's sync listener, which no registry serves.
package com.c.b.a;

import java.util.List;

public interface e {

	/** Replies received from the developer. */
	void a(List replies);

	/** Replies sent by the user. */
	void b(List replies);
}
