// Stand-in for Google data-transport's event priority.
package v4;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
