/*
 * Declares a single test that reports whether a given Candidate is accepted.
 */
package unnamed;

public interface CandidateMatcher {
    boolean matches(Candidate candidate);
}
