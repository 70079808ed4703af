/*
 * Empty package-private class with no fields or methods.
 */
package cz.dorrador.Annelids;

class Placeholder {
}
