package com.cyvonia.xg.process.util;

import com.cyvonia.xlib.IMessageMonitor;
import com.cyvonia.xlib.IProblem;
import com.cyvonia.xlib.IProgressMonitor;
import com.cyvonia.xlib.problem.CustomError;
import com.cyvonia.xlib.problem.CustomWarning;
import com.cyvonia.xlib.problem.OperationCanceledException;
import com.cyvonia.xlib.problem.ReportedException;
import com.cyvonia.xlib.problem.ReportedProblem;

/**
 * Monitors decide whether a reported problem is handled. A false answer turns the report into a
 * thrown exception, so callers keep running only when the monitor accepts it.
 */
public class ProblemUtil {

	/**
	 * 提交一个类型错误。
	 * @param category 错误类型
	 * @param messageId 消息ID
	 * @param message 错误消息
	 * @param source 错误源
	 * @param monitor 监视器
	 */
	public static void error(int category,
			int messageId, String message, Object source, Object reporter, IMessageMonitor monitor){
		// Delegates with no cause.
		IProblem problem = ProblemUtil.createError(category, messageId, message, source, reporter);
		error(problem, monitor);
	}

	/**
	 * 提交一个类型错误。
	 * @param category 错误类型
	 * @param messageId 消息ID
	 * @param message 错误消息
	 * @param source 错误源
	 * @param causeBy 错误原因
	 * @param monitor 监视器
	 */
	public static void error(int category,
			int messageId, String message, Object source, Throwable causeBy, Object reporter, IMessageMonitor monitor){
		// The public signature takes source before causeBy, but createError takes causeBy before
		// source. Keep the swap when editing either side.
		IProblem problem = ProblemUtil.createError(category, messageId, message, causeBy, source, reporter);
		error(problem, monitor);
	}

	/**
	 * 提交一个错误问题
	 * @param problem 问题
	 * @param monitor 消息监视器
	 */
	public static void error(IProblem problem, IMessageMonitor monitor){
		// Throws ReportedProblem only when the monitor returns false; a true return means the
		// error was absorbed and the caller continues.
		if(!monitor.error(problem)){
			throw new ReportedProblem(problem);
		}
	}

	/**
	 * 提交一个类型警告。
	 * @param category 错误类型
	 * @param messageId 消息ID
	 * @param message 错误消息
	 * @param source 错误源
	 * @param monitor 监视器
	 */
	public static void warn(int category,
			int messageId, String message, Object source, Object reporter, IMessageMonitor monitor){
		IProblem problem = ProblemUtil.createWarning(category, messageId, message, source, reporter);
		warn(problem, monitor);
	}

	/**
	 * 提交一个类型警告。
	 * @param category 错误类型
	 * @param messageId 消息ID
	 * @param message 错误消息
	 * @param source 错误源
	 * @param causeBy 错误原因
	 * @param monitor 监视器
	 */
	public static void warn(int category,
			int messageId, String message, Object source, Throwable causeBy, Object reporter, IMessageMonitor monitor){
		IProblem problem = ProblemUtil.createWarning(category, messageId, message, causeBy, source, reporter);
		warn(problem, monitor);
	}

	/**
	 * 提交一个警告消息
	 * @param problem 警告
	 * @param monitor 消息监视器
	 */
	public static void warn(IProblem problem, IMessageMonitor monitor){
		// Same contract as error: a false return from the monitor raises ReportedProblem.
		if(!monitor.warn(problem)){
			throw new ReportedProblem(problem);
		}
	}

	/**
	 * 提交一个异常消息
	 * @param exception 异常
	 * @param message 异常消息
	 * @param track 发送者
	 * @param monitor 消息监视器
	 */
	public static void report(Exception exception,
			String message, Object track, IMessageMonitor monitor){
		// A refused report is rethrown as ReportedException carrying the message, exception and
		// track.
		if(!monitor.report(exception, message, track)){
			throw new ReportedException(message, exception, track);
		}
	}

	/**
	 * 创建一个错误信息
	 * @param category 错误类型
	 * @param messageId 消息ID
	 * @param message 错误消息
	 * @param source 错误源
	 * @return 错误信息 - CustomError.
	 */
	public static IProblem createError(int category,
			int messageId, String message, Object source, Object reporter){
		// A null cause is passed explicitly, so the error has no throwable attached.
		return ProblemUtil.createError(category, messageId, message, null, source, reporter);
	}

	/**
	 * 创建一个错误信息
	 * @param category 错误类型
	 * @param messageId 消息ID
	 * @param message 错误消息
	 * @param source 错误源
	 * @param causeBy 错误原因
	 * @return 错误信息 - CustomError.
	 */
	public static IProblem createError(int category,
			int messageId, String message, Throwable causeBy, Object source, Object reporter){
		return new CustomError(category, messageId, message, causeBy, source, reporter);
	}


	/**
	 * 创建一个警告信息
	 * @param category 错误类型
	 * @param messageId 消息ID
	 * @param message 错误消息
	 * @param source 错误源
	 * @return 错误信息 - CustomWarning.
	 */
	public static IProblem createWarning(int category,
			int messageId, String message, Object source, Object reporter){
		// A null cause is passed explicitly, so the warning has no throwable attached.
		return ProblemUtil.createWarning(category, messageId, message, null, source, reporter);
	}

	/**
	 * 创建一个警告信息
	 * @param category 错误类型
	 * @param messageId 消息ID
	 * @param message 错误消息
	 * @param source 错误源
	 * @param causeBy 错误原因
	 * @return 错误信息 - CustomWarning.
	 */
	public static IProblem createWarning(int category,
			int messageId, String message, Throwable causeBy, Object source, Object reporter){
		return new CustomWarning(category, messageId, message, causeBy, source, reporter);
	}

	/**
	 * 检查进度监视器是否已取消，已取消则抛出 OperationCanceledException
	 * @param monitor 进度监视器
	 */
	public static void checkCanceled(IProgressMonitor<?> monitor){
		// Call at loop points in long operations; cancellation unwinds by exception rather than a
		// return value.
		if(monitor.isCanceled()) throw new OperationCanceledException();
	}
}
