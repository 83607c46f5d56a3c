/*
 * Two empty nested interfaces, FirstMarker and SecondMarker, with no members.
 */
package unnamed;

public interface TypeMarkers {
	interface FirstMarker {
	}

	interface SecondMarker {
	}
}
