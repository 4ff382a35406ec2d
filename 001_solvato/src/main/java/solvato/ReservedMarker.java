/*
 * Declares an empty class with no fields or methods.
 */
package solvato;

class ReservedMarker
{
}
