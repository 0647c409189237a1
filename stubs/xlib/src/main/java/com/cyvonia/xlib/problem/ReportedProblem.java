/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.problem;

import com.cyvonia.xlib.IProblem;

/**
 * A problem that its monitor did not handle.
 */
public class ReportedProblem extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final transient IProblem problem;

	public ReportedProblem(IProblem problem) {
		super(problem.getMessage(), problem.getCause());
		this.problem = problem;
	}

	public IProblem getProblem() {
		return problem;
	}
}
