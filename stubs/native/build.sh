#!/usr/bin/env bash
# Builds each stand-in native library stubs/native/<name>.c into <out>/lib<name>.so (JNI, forwarding to stubs/java).
set -e
out=${1:-target/native}
here=$(cd "$(dirname "$0")" && pwd)
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
for c in "$here"/*.c; do
  [ -e "$c" ] || continue
  n=$(basename "$c" .c)
  gcc -shared -fPIC -O1 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$n.so" "$c"
done
