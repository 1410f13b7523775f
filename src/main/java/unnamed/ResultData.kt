/* A result a ResultProvider hands out (no members are used). */
package unnamed

class ResultData
