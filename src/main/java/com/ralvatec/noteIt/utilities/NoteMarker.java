/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.ralvatec.noteIt.utilities;

public interface NoteMarker {
}
