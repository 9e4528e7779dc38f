/*
 * Declares an empty class that has no fields, methods or behavior.
 */
package ad.dialog

class Placeholder
