package com.borland.primetime.node;

/**
 * Marks the nodes that hold other nodes (projects, folders): a node opened with "add to project"
 * goes under the selected node only when it is a NodeContainer.
 */
public interface NodeContainer
{
}
