/*
 * Plain model for the gef example: the diagram lists its nodes, while connections live only in the
 * outgoing and incoming lists of the nodes they join. One counter numbers both kinds, so the
 * numeric part of an id keeps rising across nodes and connections alike.
 */
package com.cyvonia.xg.examples.gef;

import java.util.ArrayList;
import java.util.List;

/**
 * The example's diagram model: nodes, and connections between them.
 */
public class Diagram {
	public final List<Node> nodes = new ArrayList<Node>();
	/**
	 * Last number handed out; it starts at 0, so the first id is the prefix followed by 1.
	 */
	private int next;

	/** A box with a label. */
	public static class Node {
		public final String id;
		public String label;
		public double x, y, width, height;
		public final List<Connection> outgoing = new ArrayList<Connection>();
		public final List<Connection> incoming = new ArrayList<Connection>();

		public Node(String id, String label, double x, double y, double width, double height) {
			this.id = id;
			this.label = label;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}

	/** A line from one node to another, through its bendpoints. */
	public static class Connection {
		public final String id;
		public final Node source;
		public final Node target;
		public final List<double[]> bendpoints = new ArrayList<double[]>();

		public Connection(String id, Node source, Node target) {
			this.id = id;
			this.source = source;
			this.target = target;
		}

		/**
		 * attach and detach update both ends together. Since Connection keeps Object's equals,
		 * remove matches by identity, so the same instance that was attached must be detached.
		 */
		public void attach() {
			source.outgoing.add(this);
			target.incoming.add(this);
		}

		public void detach() {
			source.outgoing.remove(this);
			target.incoming.remove(this);
		}
	}

	public String nextId(String prefix) {
		// Pre-increment: on a new diagram, nextId("n") returns n1 and a following nextId("c")
		// returns c2.
		return prefix + (++next);
	}

	public Node add(String label, double x, double y, double width, double height) {
		Node node = new Node(nextId("n"), label, x, y, width, height);
		nodes.add(node);
		return node;
	}

	public Connection connect(Node source, Node target) {
		Connection connection = new Connection(nextId("c"), source, target);
		// connect attaches at once, whereas a node made with new Node is only listed once
		// something adds it to nodes.
		connection.attach();
		return connection;
	}
}
