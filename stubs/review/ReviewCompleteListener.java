// Stand-in for the rating library's review-flow completion listener; only records the completion.
package review;

import m8.p_2;

public final class ReviewCompleteListener implements m8.a_2<Void> {
    public static boolean completed;

    @Override
    public void b(p_2 task) {
        completed = true;
    }
}
