/*
 * Runs shell commands by starting "su" or "sh", writing each command line to the shell's stdin
 * followed by "exit", and then draining stdout and stderr. The overloads all feed the array-based
 * execCmd, defaulting to keeping output text. The result carries the exit code, or -1 when nothing
 * ran or an exception came before waitFor.
 */
package com.jd.dh.app.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 执行命令行工具类
 */
public final class ShellUtils {

  private ShellUtils() {
    // Throws so that even reflective construction fails; the class has only static members.
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  public static CommandResult execCmd(String command, boolean isRoot) {
    return execCmd(new String[] {command}, isRoot, true);
  }


    public static CommandResult execCmd(List<String> commands, boolean isRoot) {
    // A null list becomes a null array, which the core method turns into a -1 result.
    return execCmd(commands == null ? null : commands.toArray(new String[] {}), isRoot, true);
  }

    public static CommandResult execCmd(String[] commands, boolean isRoot) {
    return execCmd(commands, isRoot, true);
  }


    public static CommandResult execCmd(String command, boolean isRoot, boolean isNeedResultMsg) {
    return execCmd(new String[] {command}, isRoot, isNeedResultMsg);
  }


    public static CommandResult execCmd(List<String> commands, boolean isRoot, boolean isNeedResultMsg) {
    return execCmd(commands == null ? null : commands.toArray(new String[] {}), isRoot, isNeedResultMsg);
  }


    public static CommandResult execCmd(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
    int result = -1;
    // Null or empty input returns -1 with both texts null, without starting a process.
    if (commands == null || commands.length == 0) {
      return new CommandResult(result, null, null);
    }

    Process process = null;
    BufferedReader successResult = null;
    BufferedReader errorResult = null;
    StringBuilder successMsg = null;
    StringBuilder errorMsg = null;

    DataOutputStream os = null;
    try {
      process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
      os = new DataOutputStream(process.getOutputStream());
      for (String command : commands) {
        // Null entries are skipped, so an array of only nulls still runs a shell that just exits.
        if (command == null) {
          continue;
        }

        os.write(command.getBytes());
        os.writeBytes("\n");
        os.flush();
      }
      os.writeBytes("exit\n");
      os.flush();

      // Both pipes are read to their end before waitFor, stderr on its own thread, so a command
      // with more output than a pipe holds does not block; the text is dropped unless asked for.
      successMsg = new StringBuilder();
      errorMsg = new StringBuilder();
      successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
      errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
      final BufferedReader errors = errorResult;
      final StringBuilder errorText = errorMsg;
      Thread errorReader = new Thread(() -> {
        try {
          String line;
          while ((line = errors.readLine()) != null) {
            errorText.append(line);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      });
      errorReader.start();
      String s;
      while ((s = successResult.readLine()) != null) {
        // Lines are appended without separators, so multi-line output comes back as one run-on
        // string.
        successMsg.append(s);
      }
      errorReader.join();
      result = process.waitFor();

      // Clearing the builders only on success means that after an exception, any partly read text
      // is still returned even when it was not asked for.
      if (!isNeedResultMsg) {
        successMsg = null;
        errorMsg = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      CloseUtils.closeIO(os, successResult, errorResult);
      if (process != null) {
        // Destroyed in every case, so a shell still running after an exception is ended.
        process.destroy();
      }
    }

    return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
  }

  /**
   * 返回的命令结果
   */
  public static class CommandResult {
    /**
     * Exit code of the shell, or -1 when the run did not reach waitFor.
     */
    public int result;
    public String successMsg;
    public String errorMsg;

    public CommandResult(int result, String successMsg, String errorMsg) {
      this.result = result;
      this.successMsg = successMsg;
      this.errorMsg = errorMsg;
    }
  }
}
