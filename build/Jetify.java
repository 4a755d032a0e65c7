// Build step (run by build/resources.sh): material-dialogs and materialprogressbar are built on the
// old Android support library, which no registry serves. As Android's own build does with
// jetifier, this rewrites the support names in the unpacked AAR classes to their AndroidX homes.
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rewrites, in place, every compiled class under the directory given as the first argument whose
 * bytes mention "android/support/", so that its support-library references point to AndroidX
 * names.
 */
public class Jetify {

    /**
     * Order matters because the remapper takes the first prefix that matches. The RecyclerView and
     * layout-manager entries must come before the general v7 widget prefix. Otherwise
     * "android/support/v7/widget/RecyclerView$Adapter" would become
     * "androidx/appcompat/widget/RecyclerView$Adapter" instead of
     * "androidx/recyclerview/widget/RecyclerView$Adapter".
     */
    private static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/content/res/", "androidx/core/content/res/"},
            {"android/support/v4/graphics/", "androidx/core/graphics/"},
            {"android/support/v4/util/", "androidx/collection/"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
            {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
            {"android/support/v7/widget/", "androidx/appcompat/widget/"},
    };

    /**
     * ClassRemapper calls map for each internal type name in a class. The matched prefix is
     * swapped and the rest of the name is kept; names with no matching entry come back unchanged.
     */
    private static final Remapper REMAPPER = new Remapper() {
        @Override
        public String map(String internalName) {
            for (String[] entry : MAP) {
                if (internalName.startsWith(entry[0])) {
                    return entry[1] + internalName.substring(entry[0].length());
                }
            }
            return internalName;
        }
    };

    public static void main(String[] args) throws IOException {
        List<Path> classes;
        // Files.walk goes through subdirectories, and the try block closes its stream. The paths
        // are collected first, so no file is rewritten while the walk is still running.
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            byte[] bytes = Files.readAllBytes(file);
            // ISO_8859_1 turns each byte into exactly one char, so an ASCII name in the constant
            // pool shows up as this substring. Files without it are never read by ASM or
            // rewritten.
            if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/")) {
                continue;
            }
            // With flag 0 the writer computes neither frames nor max stack sizes. The reader's own
            // values are copied, with the type names in the frames remapped.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(bytes).accept(new ClassRemapper(writer, REMAPPER), 0);
            // The file is overwritten. Support names that have no entry in MAP are written back as
            // they were.
            Files.write(file, writer.toByteArray());
        }
    }
}
