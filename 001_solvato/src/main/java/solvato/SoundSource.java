package solvato;

/**
 * A source of sounds that a source button can show: a title for the user and a key to find it by.
 */
public interface SoundSource {

    String getTitle();

    String getKey();
}
