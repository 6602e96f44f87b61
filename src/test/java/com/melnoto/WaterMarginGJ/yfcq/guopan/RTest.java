/*
 * Builds the app's resources into an APK with aapt, dumps its resource table as text, then checks
 * by reflection that each public field of every class nested in R appears in the dump under its id
 * and name.
 */
package com.melnoto.WaterMarginGJ.yfcq.guopan;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;

public class RTest {
	@Test
	public void everyIdNamesItsResource() throws Exception {
		String apk = "target/res.apk";
		File dump = new File("target/res.txt");
		assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
				"-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk)
				.inheritIO().start().waitFor());
		// The dump's exit status goes unchecked, so a failed dump surfaces only as missing entries
		// below.
		new ProcessBuilder("aapt", "dump", "resources", apk).redirectOutput(dump).start().waitFor();
		String out = new String(Files.readAllBytes(dump.toPath()));
		for (Class<?> type : R.class.getClasses())
			for (Field f : type.getFields()) {
				// For example, value 0x7f020000 on field icon in nested class drawable gives
				// "0x7f020000 com.melnoto.WaterMarginGJ.yfcq.guopan:drawable/icon:".
				String entry = String.format("0x%08x %s:%s/%s:", f.getInt(null),
						R.class.getPackage().getName(), type.getSimpleName(), f.getName());
				assertTrue(entry, out.contains(entry));
			}
	}
}
