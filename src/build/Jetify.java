import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What Jetifier does for an AAR built on the old support library: rewrites the class files under
 * the given directory so that they name the AndroidX classes (RecyclerView, LongSparseArray).
 * Used for the sticky-headers library, whose classes are unpacked onto the class path.
 */
public class Jetify {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                if (name.startsWith("android/support/v7/widget/")) {
                    return "androidx/recyclerview/widget/" + name.substring("android/support/v7/widget/".length());
                }
                if (name.equals("android/support/v4/util/LongSparseArray")) {
                    return "androidx/collection/LongSparseArray";
                }
                return name;
            }
        };
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path path : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(path));
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(path, writer.toByteArray());
        }
    }
}
