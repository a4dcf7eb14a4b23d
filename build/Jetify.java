// Build helper: rewrites the android.support references of a library jar to androidx, using the
// support->androidx class map of jetifier-core, and writes the classes into an output folder.
// Usage: java -cp asm.jar:asm-commons.jar:jetifier-core.jar build/Jetify.java <in.jar> <out-dir>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * A standalone program in the default package, so it can be run straight from its source file;
 * main first builds the class map and then copies every file of the input jar under the output
 * folder, rewriting the class files on the way.
 */
public class Jetify {
  public static void main(String[] args) throws IOException {
    Map<String, String> map = new HashMap<>();
    // The config is read from the classpath, so jetifier-core must be on it; without it
    // getResourceAsStream returns null and readAllBytes throws NullPointerException.
    try (InputStream in = Jetify.class.getClassLoader().getResourceAsStream("default.generated.config")) {
      String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      // The pattern keeps only pairs whose key starts with android/support/ and whose two sides
      // are in slash form, such as "android/support/x/A": "androidx/x/A"; a repeated key keeps its
      // last value.
      Matcher m = Pattern.compile("\"(android/support/[\\w/$]+)\"\\s*:\\s*\"([\\w/$]+)\"").matcher(text);
      while (m.find()) map.put(m.group(1), m.group(2));
    }
    Remapper remapper = new Remapper() {
      @Override
      public String map(String name) {
        // Nested classes are looked up through their outer class: "android/support/x/A$B" looks up
        // "android/support/x/A", and if that maps to "androidx/x/A" the result is
        // "androidx/x/A$B"; names missing from the map come back unchanged.
        int inner = name.indexOf('$');
        String outer = inner < 0 ? name : name.substring(0, inner);
        String to = map.get(outer);
        return to == null ? name : to + (inner < 0 ? "" : name.substring(inner));
      }
    };
    Path out = Paths.get(args[1]);
    try (ZipInputStream zip = new ZipInputStream(new FileInputStream(args[0]))) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        // Directory entries need no copy, because createDirectories makes each file's parent
        // folders; files that are not classes are copied byte for byte.
        if (e.isDirectory()) continue;
        byte[] data = zip.readAllBytes();
        if (e.getName().endsWith(".class")) {
          ClassReader reader = new ClassReader(data);
          // Flag 0 computes neither frames nor max sizes, which holds because remapping renames
          // types and leaves every instruction and its stack use as read.
          ClassWriter writer = new ClassWriter(0);
          reader.accept(new ClassRemapper(writer, remapper), 0);
          data = writer.toByteArray();
        }
        Path target = out.resolve(e.getName());
        Files.createDirectories(target.getParent());
        Files.write(target, data);
      }
    }
  }
}
