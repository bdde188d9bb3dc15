/* Stand-in for the host COBOL runtime: a routine the COBOL program CALLs. */
package com.veltera.rts;

/** A called routine: args are the COBOL arguments, the result is the RETURN-CODE value. */
public interface VelteraCall {
	Object call(Object[] args);
}
