package unnamed;

/**
 * Single test on a candidate, where true means the candidate matches.
 */
public interface Matcher2 {
    boolean matches(Candidate obj);
}
