/*
 * Checks that removing the head, a middle element and the tail keeps the insertion order and the
 * size.
 */
package client;

import static org.junit.Assert.*;

import java.util.Iterator;

import org.junit.Test;

public class ConcurrentHashedLinkedListTest {
	
	@Test
	public void removingHeadMiddleAndTailKeepsOrderAndSize()
	{
		ConcurrentHashedLinkedList<String> list=new ConcurrentHashedLinkedList<String>();
		for(String s : "a b c d e".split(" ")) list.add(s);
		list.remove("a");
		list.remove("c");
		list.remove("e");
		list.add("f");
		StringBuilder order=new StringBuilder();
		for(Iterator<String> it=list.readOnlyIterator();it.hasNext();) order.append(it.next());
		assertEquals("bdf", order.toString());
		assertEquals(3, list.size());
		// After adding b, which is already present, and removing it three times, only d and f
		// remain: size 2, with d first.
		list.add("b");
		list.remove("b");
		list.remove("b");
		list.remove("b");
		assertEquals(2, list.size());
		assertEquals("d", list.readOnlyIterator().next());
	}
}
