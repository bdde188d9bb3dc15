/* Stand-in for the host COBOL runtime: a block of storage of the types_n flavour. */
package com.veltera.rts;

/** Storage of a record of the types_n flavour. */
public class Memory {
	final byte[] bytes;

	public Memory(byte[] bytes) {
		this.bytes = bytes;
	}
}
