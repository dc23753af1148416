package org.neo4j.hashing;

/**
 * Hashes a single long or a byte-array slice to 64 bits.
 */
public interface Hasher64
{
	/**
	 * Hash the specified <code>value</code> returning the 64-bit hash.
	 *
	 * @return the hash
	 */
	long hash( long value );

	/**
	 * Hash the specified <code>buffer</code> of bytes starting at <code>position</code> through <code>position + length</code>.
	 *
	 * @return the 64-bit hash.
	 */
	long hash( byte[] buffer, int position, int length );
}
