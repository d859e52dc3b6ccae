// Rewrites AARs built on the old Support Library to the AndroidX names (classes, layouts,
// manifest), with the Jetifier library that Gradle's Jetifier runs (jetifier-processor).
// Run by build/android-res.sh: java -cp <jetifier-processor class path> build/Jetify.java in.aar out.aar ...
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        if (args.length == 0 || args.length % 2 != 0) {
            throw new IllegalArgumentException("usage: Jetify <in.aar> <out.aar> [<in.aar> <out.aar> ...]");
        }
        Set<FileMapping> mappings = new LinkedHashSet<FileMapping>();
        for (int i = 0; i < args.length; i += 2) {
            File out = new File(args[i + 1]);
            out.getAbsoluteFile().getParentFile().mkdirs();
            mappings.add(new FileMapping(new File(args[i]), out));
        }
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // Forward mode, no support-library rebuild, a type missing from the map keeps a fallback,
        // signatures kept, no data binding, timestamps kept.
        Processor processor = Processor.Companion.createProcessor4(config, false, false, true, false, false, null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // Every input gets its output file, modified or not.
        processor.transform2(mappings, true, false);
        for (FileMapping m : mappings) {
            if (!m.getTo().isFile()) {
                throw new IllegalStateException("jetifier wrote no " + m.getTo());
            }
            System.out.println("jetified " + m.getFrom().getName());
        }
    }
}
