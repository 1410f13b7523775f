// Build tool (run by android.sh): rewrites the old support-library names in the class files of a
// jar to their AndroidX names, as Gradle's Jetifier would, for AARs still built against the support
// library. It rewrites every UTF-8 entry of each class's constant pool (class names, descriptors,
// signatures, strings), so both slashed and dotted forms are covered.
import java.io.*;
import java.util.*;
import java.util.zip.*;

/**
 * Rewrites class files inside a jar: main copies each entry, map renames one string, and rewrite
 * walks a class's constant pool and applies map to every UTF-8 entry.
 */
public class Jetify {
    /**
     * Pairs of old prefix and new prefix, applied in this order by map, each also in dotted form.
     * The order matters because replace matches any substring. The "v4/view/animation/" and
     * "v4/view/ViewPager" pairs sit above the general "v4/view/" pair. If they came after it,
     * "android/support/v4/view/ViewPager" would already have become
     * "androidx/core/view/ViewPager".
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    };

    /**
     * args[0] is the input jar and args[1] the output jar. Entries are written in their input
     * order.
     */
    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                // Each output entry is new and carries only the name, so the output stream works
                // out size and CRC from the possibly rewritten bytes rather than the input
                // entry's.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(e.getName().endsWith(".class") ? rewrite(data) : data);
            }
        }
    }

    /**
     * Example: "Landroid/support/annotation/NonNull;" becomes "Landroidx/annotation/NonNull;", and
     * the dotted "android.support.annotation.NonNull" becomes "androidx.annotation.NonNull". No
     * new prefix contains "android/support/", so a later pair never rewrites an earlier pair's
     * output.
     */
    static String map(String s) {
        for (String[] m : MAP) {
            s = s.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
        }
        return s;
    }

    /**
     * readUTF and writeUTF use a two-byte length and modified UTF-8, the same layout as a
     * CONSTANT_Utf8 entry. This lets a string change length, with the new length written in front
     * of it.
     */
    static byte[] rewrite(byte[] cls) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // The magic number, then the minor and major version together in one int.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Constant-pool indexes run from 1 to count-1, so the loop starts at 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: out.writeUTF(map(in.readUTF())); break;
                // Long and Double entries take two pool slots, so i skips one. Without the skip,
                // the loop would read one entry past the end of the pool.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // Integer, Float, the three member refs, NameAndType, Dynamic and InvokeDynamic
                // all hold four bytes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Class, String, MethodType, Module and Package each hold one two-byte index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // MethodHandle holds a kind byte and then a two-byte index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // The length of an unknown tag is unknown, so the rest of the pool cannot be
                // walked.
                default: throw new IOException("constant tag " + tag);
            }
        }
        // Everything after the pool refers to entries only by index. No entry is added or removed,
        // so the rest is copied unchanged.
        in.transferTo(out);
        return buf.toByteArray();
    }
}
