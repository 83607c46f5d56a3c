/*
 * Array-backed sparse map from int keys to SparseEntry values, stored in parallel arrays with
 * mSize used slots. It supports deep cloning and equality and hash codes based on content.
 */
package unnamed;

public final class SparseEntryArray implements Cloneable {
    static {
        new SparseEntry();
    }

    public int[] keys;
    public SparseEntry[] values;
    public int mSize;

    public SparseEntryArray() {
        this(10);
    }

    /**
     * Picks a capacity by taking the smallest (2^n - 12) that is at least 4*i, for n from 4 to 31,
     * then dividing by 4. For example, the default of 10 gives 40, which rounds up to 52, for a
     * capacity of 13. A size of 0 gives 4, for a capacity of 1.
     */
    public SparseEntryArray(int i) {
        int i2 = i << 2;
        int i3 = 4;
        while (i3 < 32) {
            int i4 = (1 << i3) - 12;
            if (i2 <= i4) {
                i2 = i4;
                break;
            }
            i3++;
        }
        i2 /= 4;
        this.keys = new int[i2];
        this.values = new SparseEntry[i2];
        this.mSize = 0;
    }

    @Override
    public final Object clone() {
        // The clone is sized to mSize, not to the current capacity. Only used slots are copied,
        // and each non-null value is cloned, so the copies share no entries.
        int i = this.mSize;
        SparseEntryArray sparseEntryArray = new SparseEntryArray(i);
        System.arraycopy(this.keys, 0, sparseEntryArray.keys, 0, i);
        for (int i2 = 0; i2 < i; i2++) {
            if (this.values[i2] != null) {
                sparseEntryArray.values[i2] = (SparseEntry) this.values[i2].clone();
            }
        }
        sparseEntryArray.mSize = i;
        return sparseEntryArray;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SparseEntryArray)) {
            return false;
        }
        SparseEntryArray sparseEntryArray = (SparseEntryArray) obj;
        int i = this.mSize;
        // A size mismatch ends the comparison early. After that, keys are compared slot by slot,
        // then values, and the order of slots matters.
        if (i != sparseEntryArray.mSize) {
            return false;
        }
        int[] iArr = this.keys;
        int[] iArr2 = sparseEntryArray.keys;
        int i2 = 0;
        boolean result;
        while (true) {
            if (i2 >= i) {
                result = true;
                break;
            } else if (iArr[i2] != iArr2[i2]) {
                result = false;
                break;
            } else {
                i2++;
            }
        }
        if (!result) {
            return false;
        }
        SparseEntry[] sparseEntryArr = this.values;
        SparseEntry[] sparseEntryArr2 = sparseEntryArray.values;
        int size = this.mSize;
        boolean result2 = true;
        for (int i3 = 0; i3 < size; i3++) {
            if (!sparseEntryArr[i3].equals(sparseEntryArr2[i3])) {
                result2 = false;
                break;
            }
        }
        return result2;
    }

    @Override
    public final int hashCode() {
        // Combines each used key and value in slot order with the usual 17/31 scheme, so equal
        // arrays give equal hashes.
        int i = 17;
        for (int i2 = 0; i2 < this.mSize; i2++) {
            i = (i * 31) + this.keys[i2];
            i = (i * 31) + this.values[i2].hashCode();
        }
        return i;
    }
}
