#!/bin/bash
# Links every file of src/main/java into target/app-src except those listed in build/out-of-build.txt
# (first-commit files that are library internals). Both compilers read target/app-src.
# Usage: source-scope.sh <basedir> <build-dir>
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT/app-src"; mkdir -p "$OUT/app-src"
cd "$BASE/src/main/java"
find . -type f | sed 's|^\./||' | sort | comm -23 - <(grep -v '^#' "$BASE/build/out-of-build.txt" | cut -f1 | sort) |
while read -r f; do
  mkdir -p "$OUT/app-src/$(dirname "$f")"
  ln -s "$BASE/src/main/java/$f" "$OUT/app-src/$f"
done
