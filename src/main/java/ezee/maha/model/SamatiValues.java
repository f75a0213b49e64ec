package ezee.maha.model;

/**
 * Element type of sam's list; it carries no values of its own.
 */
public class SamatiValues {
}
