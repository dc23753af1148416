package org.neo4j.hashing;

import java.nio.ByteBuffer;

/**
 * Writes its 128-bit hash into the caller-supplied result array, two longs.
 */
public interface Hasher128
{
	/**
	 * Hash the specified <code>buffer</code> of bytes starting at <code>position</code> through <code>position + length</code>.
	 */
	void hashBytesTo128( ByteBuffer buffer, int position, int length, long[] result );
}
