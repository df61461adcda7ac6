/*
 * A doubly linked list paired with a HashMap from payload to node, so remove finds its node by
 * lookup instead of walking the list. Every mutation, and every Node method, locks the list
 * instance itself, so one monitor guards the nodes, the map and size together. Items are appended
 * at the tail and read head to tail by an iterator that locks only one step at a time.
 */
package client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ConcurrentHashedLinkedList<T> {

	/** => List = head -> ... -> tail */
	public Node<T> head, tail;
	/**
	 * Counts nodes including duplicates; add and remove keep it in step under the lock.
	 */
	private int size = 0;
	/**
	 * Maps each payload to the newest node holding it; equal payloads share one entry, so a later
	 * add overwrites it.
	 */
	private HashMap<T, Node<T>> hash = new HashMap<T, Node<T>>();

	/** Create an iterator against which one can NOT use remove() */
	public Iterator<T> readOnlyIterator()
	{
		return new ReadOnlyIterator();
	}
	
	public synchronized int size()
	{
		return size;
	}

	public void add(T payload) {
		synchronized (this) {

			// Empty list: the first node becomes both head and tail.
			if (tail == null) {
				tail = new Node<T>(payload);
				head = tail;
				size = 1;
				hash.put(payload, tail);
				return;
			}
			// Note: This moves the tail
			tail = tail.append(payload);
			size++;
			hash.put(payload, tail);
		}
	}

	private Node<T> delete(Node<T> n) {
		n.unlink();
		size--;
		return n;
	}

	public void remove(T payload) {
		synchronized (this) {
			Node<T> pos = hash.get(payload);
			if(pos == null)
				return;

			// Move head/tail past the removed node, then detach it from its neighbours
			if(pos == head)
				head = pos.next;
			if(pos == tail)
				tail = pos.previous;
			// unlink changes only the neighbours' pointers, so the removed node keeps its own next
			// and an iterator standing on it still moves on.
			pos.unlink();

			// Example: after adds A, B, A the entry points to the third node; removing A unlinks
			// that one, and the backward scan from B re-points A at the first node.
			hash.remove(payload);
			// An older node with an equal payload takes the map entry, so the next remove finds it
			for(Node<T> n = pos.previous; n != null; n = n.previous)
				if(n.payload.equals(payload)) {
					hash.put(payload, n);
					break;
				}
			size--;
		}
	}

	/**
	 * Walks from head counting positions; returns null for an empty list, a negative index or one
	 * at or beyond the length.
	 */
	private Node<T> nodeAt(int index) {
		Node<T> pos = head;

		if (pos == null)
			return null;

		int i = 0;
		while (pos != null) {
			if (i++ == index)
				return pos;

			pos = pos.next;
		}
		return null;
	}


	private class ReadOnlyIterator implements Iterator<T>
	{
		private Node<T> next, current;
		private int currentIndex;

		public ReadOnlyIterator(int startIndex) {
			next = nodeAt(startIndex);
			currentIndex = startIndex;
		}

		/**
		 * Starts at head with index -1 so the first next() brings it to 0.
		 */
		public ReadOnlyIterator()
		{
			next = head;
			currentIndex = -1;
		}

		@Override
		public boolean hasNext()
		{
			synchronized (ConcurrentHashedLinkedList.this)
			{
				return next != null;
			}
		}

		@Override
		public T next()
		{
			// Each call locks the list on its own, so other threads may add or remove between
			// calls; iteration carries on from the node it captured.
			synchronized (ConcurrentHashedLinkedList.this)
			{
				if(!hasNext())
					throw new NoSuchElementException();

				current = next;
				next = next.next;
				currentIndex++;
				return current.payload;
			}
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException("Cannot use remove in a ReadOnlyIterator!");
		}
	}


	private class Node<T> {
		protected T payload;
		/** <= this.next <= */
		protected Node<T> next;
		/** => this.previous => */
		protected Node<T> previous;

		public Node(T payload) {
			this.payload = payload;
		}

		/**
		 * Inserts a new node right after this one, relinking any existing successor; called on the
		 * tail it just extends the list and returns the new tail.
		 */
		public Node<T> append(T payload) {

			synchronized (ConcurrentHashedLinkedList.this) {
				Node<T> n = new Node<T>(payload);

				if (next != null) {
					next.previous = n;
					n.next = next;
				}

				n.previous = this;
				next = n;
				return n;
			}
		}

		/**
		 * Unlink this node from the previous and next nodes
		 * 
		 * @return The payload
		 */
		public T unlink() {
			synchronized (ConcurrentHashedLinkedList.this) {

				if (hasPrevious())
					previous.next = this.next;

				if (hasNext())
					next.previous = this.previous;

				return payload;
			}
		}

		public boolean hasNext()
		{
			synchronized (ConcurrentHashedLinkedList.this)
			{
				return next != null;
			}
		}

		public boolean hasPrevious() {
			synchronized (ConcurrentHashedLinkedList.this) {
				return previous != null;
			}
		}

	}
}
