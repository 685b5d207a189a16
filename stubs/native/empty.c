/* Stands in for the WiEngine engine's native libraries: they are built empty from this file. */
