/*
 * Holds a permutation of indices, its inverse and a Random. It builds larger permutations by
 * inserting new values at random positions.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class RandomPermutation {

    public final int[] permutation;
    public final Random random;
    public final int[] inverse;

    public RandomPermutation() {
        this(new Random());
    }

    public RandomPermutation(Random random) {
        this(new int[0], random);
    }

    /**
     * Fills inverse so that inverse[permutation[i]] == i; the array must contain each value 0..n-1
     * exactly once.
     */
    public RandomPermutation(int[] permutation, Random random) {
        this.permutation = permutation;
        this.random = random;
        this.inverse = new int[permutation.length];
        for (int i = 0; i < permutation.length; i++) {
            this.inverse[permutation[i]] = i;
        }
    }

    /**
     * Inserts the values position..position+count-1 in shuffled order at random sorted slots, and
     * raises existing values at or above position by count so all stay distinct. E.g. [1,0] with
     * position 1, count 1 and slot 1 gives [2,1,0].
     */
    public final RandomPermutation insertElements(int position, int count) {
        int[] insertIndices = new int[count];
        int[] insertedElements = new int[count];

        // Inside-out shuffle: each new value goes to a random earlier slot, and the value
        // displaced from there moves to slot i.
        for (int i = 0; i < count; i++) {
            insertIndices[i] = this.random.nextInt(this.permutation.length + 1);
            int swap = this.random.nextInt(i + 1);
            insertedElements[i] = insertedElements[swap];
            insertedElements[swap] = i + position;
        }

        Arrays.sort(insertIndices);
        int[] permutationWithInsertions = new int[this.permutation.length + count];
        int indexInPermutation = 0;
        int indexInInsertions = 0;

        for (int i = 0; i < this.permutation.length + count; i++) {
            if (indexInInsertions < count && indexInPermutation == insertIndices[indexInInsertions]) {
                permutationWithInsertions[i] = insertedElements[indexInInsertions];
                indexInInsertions++;
            } else {
                permutationWithInsertions[i] = this.permutation[indexInPermutation++];
                if (permutationWithInsertions[i] >= position) {
                    permutationWithInsertions[i] += count;
                }
            }
        }

        // The new permutation gets its own Random, seeded from this one.
        return new RandomPermutation(permutationWithInsertions, new Random(this.random.nextLong()));
    }
}
