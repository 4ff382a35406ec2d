/*
 * Keeps an LZW string table of up to 4096 codes, each stored as a prefix code plus one suffix
 * byte. A 9973-slot open-addressed hash table maps a (prefix, suffix) pair back to its code. reset
 * has to run before add or find, because new arrays hold 0 rather than EMPTY; it clears the slots
 * and adds the root codes.
 */
package solvato;

class LzwTable {
    private static final int MIN_CODE_BITS = 2;
    private static final short EMPTY = -1; 
    private static final short NO_PREFIX = -1;
    private static final int MAX_CODE_BITS = 12;
    private static final int MAX_CODES = 1 << MAX_CODE_BITS; // 4096
    private static final short HASH_SIZE = 9973;
    private static final short PROBE_STEP = 2039;

    byte[] suffixes = new byte[MAX_CODES];
    short[] prefixes = new short[MAX_CODES];
    short[] hashTable = new short[HASH_SIZE];
    short nextCode;

    public LzwTable() {
    }

    public int add(short prefix, byte suffix) {
        if (nextCode >= MAX_CODES)
            return 0xffff; // For error handling
        int index = hash(prefix, suffix);
        // 9973 is prime, so stepping by 2039 visits every slot before repeating. At most 4096
        // codes fill fewer than half the slots, so an empty slot is always found.
        while (hashTable[index] != EMPTY) {
            index = (index + PROBE_STEP) % HASH_SIZE;
        }
        hashTable[index] = nextCode;
        suffixes[nextCode] = suffix;
        prefixes[nextCode] = (prefix != EMPTY) ? prefix : NO_PREFIX;
        return nextCode++;
    }

    public short find(short prefix, byte suffix) {
        if (prefix == NO_PREFIX) // no prefix means it is a root
            return (short) (suffix & 0xff);
        int index = hash(prefix, suffix);
        short code;
        while (true) {
            code = hashTable[index];
            if (code == EMPTY)
                return EMPTY;
            if ((prefixes[code] == prefix) && (suffixes[code] == suffix))
                return code;
            index = (index + PROBE_STEP) % HASH_SIZE;
        }
    }

    public void reset(int codeBits) {
        int codes;
        int index;
        int i;
        nextCode = 0;
        for (index = 0; index < HASH_SIZE; index++)
            hashTable[index] = EMPTY;
        codes = 1 << codeBits;
        // Adds 2^codeBits roots plus two more codes. For codeBits 8 that is codes 0 to 257, and
        // the cast gives codes 256 and 257 the suffix bytes 0 and 1.
        for (i = 0; i < codes + 2; i++)
            add(NO_PREFIX, (byte) i);
    }

    public static int hash(short prefix, byte suffix) {
        // For prefix 5 and suffix 1, 1 << 8 is 256, XOR 5 gives 261, and 261 % 9973 selects slot
        // 261.
        return (((short) (suffix << 8) ^ prefix) & 0xffff) % HASH_SIZE;
    }
}
