/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.evvemex.pailida;

public final class Reserved
{
}
