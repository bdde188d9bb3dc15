/* Stand-in for the host COBOL runtime: what every COBOL variable of either flavour is. */
package com.veltera.rts;

/** A COBOL variable; toString() gives its content. */
public interface ICobolVar {
}
