package solvato;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound sources that source buttons can switch between.
 */
public class SourceModel {

    private final List<SoundSource> sources = new ArrayList<SoundSource>();

    public void add(SoundSource source) {
        sources.add(source);
    }

    /** The source with the given key, or null. */
    public SoundSource getSource(String key) {
        for (SoundSource source : sources) {
            if (source.getKey().equals(key)) {
                return source;
            }
        }
        return null;
    }
}
