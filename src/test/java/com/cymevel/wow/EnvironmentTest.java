/*
 * Calls environment, version and utility routines once per flavour and checks their return values
 * and output fields against the JVM's own environment and a shell script's exit code.
 */
package com.cymevel.wow;

import static org.junit.Assert.assertEquals;

import com.veltera.rts.VarBase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Job 14: environment, version and utility routines. */
@RunWith(Parameterized.class)
public class EnvironmentTest {
	@Parameters
	public static Collection<Object[]> data() {
		return Cobol.flavours();
	}

	private final Cobol c;

	public EnvironmentTest(String flavour) {
		c = new Cobol(flavour);
	}

	/** WF0E3 / WF04E cut a variable to the size and give its length, WF0A7, WF096's exit code after much output, WF0CB / WF0CC. */
	@Test(timeout = 60000)
	public void utilities() throws Exception {
		String path = System.getenv("PATH");
		VarBase buf = c.picX("", 20);
		// WF0E3 returns the full length of the PATH value and copies it, cut to 3 characters, into
		// the 20-byte buffer, with the rest of the buffer space-filled.
		assertEquals(path.length(), c.call("WF0E3", c.num(0), c.picX("PATH", 6), buf, c.num(3)));
		assertEquals(String.format("%-20s", path.substring(0, 3)), buf.toString());
		String windir = System.getenv().getOrDefault("windir", "");
		// windir is read with an empty default, so where it is unset both the returned length and
		// the trimmed buffer are expected to be empty.
		assertEquals(windir.length(), c.call("WF04E", c.num(0), buf, c.num(0)));
		assertEquals(windir, buf.toString().trim());
		VarBase version = c.picX("", 8);
		assertEquals(1, c.call("WF0A7", c.num(0), version));
		assertEquals("1.0.0", version.toString().trim());
		// The script writes 200000 bytes to stdout and 200000 to stderr, then exits with 3. WF096
		// must return that exit code, and the test timeout fails the run if the call does not come
		// back.
		Path script = Files.write(Files.createTempDirectory("wf096").resolve("exit3.sh"), "head -c 200000 /dev/zero\nhead -c 200000 /dev/zero >&2\nexit 3\n".getBytes());
		assertEquals(3, c.call("WF096", c.num(0), c.picX("sh " + script, 100)));
		Files.delete(script);
		Files.delete(script.getParent());
		assertEquals(1, c.call("WF0CB", c.num(0)));
		assertEquals(1, c.call("WF0CC", c.num(0)));
	}
}
