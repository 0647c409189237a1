/*
 * Declares Path in the graph package as a class with no members.
 */
package com.cyvonia.xg.draw2d.graph;

public class Path {
}
